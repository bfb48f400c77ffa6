// Stand-in for the Mapbox Maps SDK expression DSL (a renderer, not available here): builds
// Expression values.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun all(block: Expression.ExpressionBuilder.() -> Unit): Expression =
    Expression.ExpressionBuilder("all").apply(block).build()

fun gte(block: Expression.ExpressionBuilder.() -> Unit): Expression =
    Expression.ExpressionBuilder(">=").apply(block).build()
