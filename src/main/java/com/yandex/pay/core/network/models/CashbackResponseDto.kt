/*
 * Serializable response wrapper whose only field, cashback, holds the decoded CashbackDto.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class CashbackResponseDto(val cashback: CashbackDto)
