/*
 * Lists the four kinds of content a menu can start with.
 */
package com.prironor.models

enum class ContentMenuInitialType {
    Menu,
    Sports,
    Routes,
    Planner
}
