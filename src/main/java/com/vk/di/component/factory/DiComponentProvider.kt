/*
 * An empty type for the object handed to component factories while they build.
 */
package com.vk.di.component.factory

interface DiComponentProvider
