/*
 * Checks that a protobuf ad batch survives serialising to bytes and parsing back, keeping slot
 * order and message equality.
 */
package ads.batch

import org.junit.Assert.assertEquals
import org.junit.Test

class AdBatchTest {
    @Test
    fun aBatchIsWrittenAndReadBack() {
        val slots = listOf("banner-1", "video-2").map { AdSlot.newBuilder().setId(it).setFormat(AdFormat.getDefaultInstance()).build() }
        val batch = AdBatch.newBuilder().addAllBatch(slots).build()
        // Parses with the message's own parser.
        val read = batch.parserForType.parseFrom(batch.toByteArray())
        assertEquals(listOf("banner-1", "video-2"), read.batchList.map { it.id })
        assertEquals(batch, read)
    }
}
