/*
 * Checks that BatchManager.handleBatchResponse, given a 202 multipart reply whose only part breaks
 * off inside its status line, reports status 0 rather than a success code.
 */
package com.sap.cec.marketing.ymkt.mobile.client

import org.apache.http.HttpVersion
import org.apache.http.entity.StringEntity
import org.apache.http.message.BasicHttpResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class BatchManagerTest {
    @Test
    fun unreadableBatchReplyIsNoSuccess() {
        val reply = BasicHttpResponse(HttpVersion.HTTP_1_1, 202, "Accepted")
        reply.setHeader("Content-Type", "multipart/mixed; boundary=batchresponse_1")
        reply.entity = StringEntity("--batchresponse_1\r\nContent-Type: application/http\r\n\r\nHTTP/1.1 20")
        assertEquals(0, BatchManager().handleBatchResponse(reply).responseStatus)
    }
}
