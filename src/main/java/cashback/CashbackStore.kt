package cashback

/**
 * The cashback tasks done and in all, as the last cashback answer gave them; null when unknown.
 */
object CashbackStore {
    var count: Int? = null
        private set
    var totalCount: Int? = null
        private set

    /**
     * Both are set together, so count and totalCount always come from one answer.
     */
    fun setCounts(count: Int?, totalCount: Int?) {
        this.count = count
        this.totalCount = totalCount
    }
}
