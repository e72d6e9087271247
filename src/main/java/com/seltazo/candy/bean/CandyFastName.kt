/*
 * Wraps a list of city name strings in the candy_f_city property.
 */
package com.seltazo.candy.bean

data class CandyFastName(val candy_f_city: ArrayList<String>)
