/*
 * Stand-in for the shadowsocks core's ProfileManager (the core library is not served by a
 * registry): keeps the profiles in memory, for the life of the process. a creates (giving the next
 * id), b gets by id (null when there is none), c updates.
 */
package com.github.shadowsocks.database

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object ProfileManager {
    private val profiles = ConcurrentHashMap<Long, Profile>()
    private val nextId = AtomicLong(1)

    fun a(profile: Profile): Profile {
        profile.id = nextId.getAndIncrement()
        profiles[profile.id] = profile
        return profile
    }

    fun b(id: Long): Profile? = profiles[id]

    fun c(profile: Profile) {
        profiles[profile.id] = profile
    }
}
