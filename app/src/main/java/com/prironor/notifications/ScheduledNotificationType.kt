/*
 * Kinds of scheduled notification; their ordinals travel inside intents, so reordering constants
 * changes what those intents decode to.
 */
package com.prironor.notifications

enum class ScheduledNotificationType {
    TIP_ERIC
}
