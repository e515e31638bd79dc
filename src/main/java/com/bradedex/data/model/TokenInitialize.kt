/*
 * Holds a session value and a token as a pair of plain strings.
 */
package com.bradedex.data.model

data class TokenInitialize(
    val sess: String,
    val token: String
)
