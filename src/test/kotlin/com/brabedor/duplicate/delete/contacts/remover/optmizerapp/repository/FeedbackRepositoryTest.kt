/*
 * Sends feedback end to end. The repository calls NetworkBoundResourceOnline, which uses the
 * Retrofit data source from DatabaseModule to reach a FeedbackServer started for each test. The
 * server's base URL is published as the feedback.base.url system property before any data source
 * is built, and cleared afterwards. settle gathers the Resource states a result passes through,
 * and each test checks only the last one. The cases are success with all seven fields received, an
 * HTTP error, an empty 204 answer, and a call that throws.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import app.data.remote.response.ApiResponse
import app.di.modules.data.DatabaseModule
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Resource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Status
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.feedback.FeedbackResponse
import feedbackserver.FeedbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** FeedbackRepository -> NetworkBoundResourceOnline -> Retrofit (DatabaseModule) -> the feedback server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackRepositoryTest {
    private lateinit var server: FeedbackServer

    @Before
    fun setUp() {
        server = FeedbackServer.start()
        // Set before send() builds the data source so requests go to this test's server; tearDown
        // clears it so no test inherits another's address.
        System.setProperty("feedback.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("feedback.base.url")
    }

    /** Observes until the result leaves LOADING (or 10 s pass) and returns the statuses seen. */
    private fun LiveData<Resource<FeedbackResponse>>.settle(): List<Resource<FeedbackResponse>> {
        // Every emission is recorded. The loop idles the main looper every 20 ms while nothing has
        // arrived or the last state is LOADING, and gives up after 10 s. On timeout the last entry
        // may still be LOADING, and the caller's asserts then fail.
        val seen = ArrayList<Resource<FeedbackResponse>>()
        observeForever { seen += it }
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && seen.lastOrNull()?.status.let { it == null || it == Status.LOADING }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return seen
    }

    private fun send(email: String = "ann@example.com") =
        FeedbackRepository(DatabaseModule.provideFeedbackDataSource())
            .feedbackCall("Android", "Maker Phone", "15", email, "Contacts Cleaner", "Nice app", "logs")

    @Test
    fun feedbackReachesTheServerWithItsSevenValues() {
        val last = send().settle().last()

        assertEquals(Status.SUCCESS, last.status)
        assertEquals(1, last.data!!.success)
        // One map means exactly one request reached the server, and each value arrived under its
        // own field name.
        assertEquals(
            listOf(mapOf("os" to "Android", "model" to "Maker Phone", "osversion" to "15", "email" to "ann@example.com",
                "appidentifier" to "Contacts Cleaner", "message" to "Nice app", "logs" to "logs")),
            server.received
        )
    }

    @Test
    fun anHttpErrorIsAnErrorWithTheBody() {
        // A 500 answer must end as ERROR with the message "server error".
        server.status = 500

        val last = send().settle().last()

        assertEquals(Status.ERROR, last.status)
        assertEquals("server error", last.message)
    }

    @Test
    fun anEmptyAnswerEndsAsSuccessWithoutData() {
        // A 204 with no body must still end as SUCCESS, with data left null.
        server.status = 204

        val last = send().settle().last()

        assertEquals(Status.SUCCESS, last.status)
        assertNull(last.data)
    }

    @Test
    fun aThrowingCallEndsAsError() {
        // Only createCall is overridden, and it throws. The result must still end as ERROR
        // carrying the exception's message instead of the exception escaping.
        val result = object : NetworkBoundResourceOnline<FeedbackResponse>() {
            override fun createCall(): LiveData<ApiResponse<FeedbackResponse>> = throw IllegalStateException("no service")
        }.asLiveData()

        val last = result.settle().last()

        assertEquals(Status.ERROR, last.status)
        assertEquals("no service", last.message)
    }
}
