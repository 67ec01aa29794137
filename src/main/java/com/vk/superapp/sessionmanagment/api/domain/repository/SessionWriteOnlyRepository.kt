/*
 * Declares the write-side session repository type, which has no members.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository

interface SessionWriteOnlyRepository
