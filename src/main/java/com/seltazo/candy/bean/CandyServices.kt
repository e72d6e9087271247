/*
 * Wraps a list of CandySerBean server entries in the candy_services property.
 */
package com.seltazo.candy.bean

data class CandyServices(
    val candy_services: ArrayList<CandySerBean>
)
