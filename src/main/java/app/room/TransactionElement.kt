package app.room

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element keyed by its companion [Key].
 */
class TransactionElement : CoroutineContext.Element {

    /**
     * Because the companion is the key, coroutineContext[TransactionElement] finds this element.
     */
    companion object Key : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<TransactionElement>
        get() = TransactionElement
}
