/*
 * The init block builds a map once, from each rel value in the optional link header to its target;
 * a null header gives an empty map. Equality, hashing and toString use only body and links, so the
 * raw header is not kept.
 */
package app.data.remote.response

import java.util.regex.Pattern

/**
 * Successful API response holding the body and the links parsed from a link header.
 */
class ApiSuccessResponse<T>(
    val body: T,
    linkHeader: String?
) : ApiResponse<T>() {
    val links: Map<String, String>

    init {
        links = if (linkHeader == null) {
            emptyMap()
        } else {
            // Each match of the pattern adds one entry, and text that does not match is skipped;
            // for <p2>; rel="next" the map gets next -> p2.
            val matcher = LINK_PATTERN.matcher(linkHeader)
            val links = mutableMapOf<String, String>()
            while (matcher.find()) {
                if (matcher.groupCount() == 2) {
                    // rel value -> link target
                    val key = matcher.group(2)!!
                    val value = matcher.group(1)!!
                    // If the same rel value appears twice, the later target replaces the earlier
                    // one.
                    links[key] = value
                }
            }
            links
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiSuccessResponse<*>) return false

        if (body != other.body) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        var result = body?.hashCode() ?: 0
        result = 31 * result + links.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiSuccessResponse(body=$body, links=$links)"
    }

    companion object {
        val LINK_PATTERN = Pattern
            .compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"")
    }
}
