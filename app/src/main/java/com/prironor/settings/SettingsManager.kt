/*
 * Contract that supplies the Item list for each settings group.
 */
package com.prironor.settings

interface SettingsManager {
    fun getEnyItems(): List<Item>
    fun getDebugItems(): List<Item>
    fun getGeneralItems(): List<Item>
}
