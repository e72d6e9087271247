/*
 * Stand-in for the shadowsocks core's ProfileManager (the core library is not served by a
 * registry): keeps the profiles in memory, for the life of the process. createProfile gives the
 * next id, getProfile answers null for an id with no profile.
 */
package com.github.shadowsocks.database

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object ProfileManager {
    private val profiles = ConcurrentHashMap<Long, Profile>()
    private val nextId = AtomicLong(1)

    fun createProfile(profile: Profile): Profile {
        profile.id = nextId.getAndIncrement()
        profiles[profile.id] = profile
        return profile
    }

    fun getProfile(id: Long): Profile? = profiles[id]

    fun updateProfile(profile: Profile) {
        // Stores an unknown id; the core's Room-backed update throws instead.
        profiles[profile.id] = profile
    }
}
