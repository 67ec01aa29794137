/*
 * An open, empty generic type whose instances are passed as optional keys when components are
 * looked up.
 */
package com.vk.di

open class ComponentKey<A>
