// Stand-in for the Mapbox Maps SDK generated layer types and their DSL (a renderer, not available
// here): setters store the property values; nothing is drawn.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

/**
 * Setters here only record values in properties, while an SDK layer also applies them to the style
 * it has been added to.
 */
class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "symbol"

    fun iconImage(iconImage: String) = apply { set("icon-image", iconImage) }
    fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { set("icon-allow-overlap", iconAllowOverlap) }
    fun textField(textField: String) = apply { set("text-field", textField) }
    fun textFont(textFont: List<String>) = apply { set("text-font", textFont) }
    /**
     * The raw color int is stored here, while the SDK converts a color int into an rgba
     * expression.
     */
    fun textColor(textColor: Int) = apply { set("text-color", textColor) }
    fun textAllowOverlap(textAllowOverlap: Boolean) = apply { set("text-allow-overlap", textAllowOverlap) }
    fun filter(filter: Expression) = apply { set("filter", filter) }
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "circle"

    fun circleColor(circleColor: Int) = apply { set("circle-color", circleColor) }
    fun circleTranslate(circleTranslate: List<Double>) = apply { set("circle-translate", circleTranslate) }
    fun circleBlur(circleBlur: Double) = apply { set("circle-blur", circleBlur) }
    fun circleRadius(circleRadius: Double) = apply { set("circle-radius", circleRadius) }
    fun filter(filter: Expression) = apply { set("filter", filter) }
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "line"

    fun lineColor(lineColor: Int) = apply { set("line-color", lineColor) }
    fun lineWidth(lineWidth: Double) = apply { set("line-width", lineWidth) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)

fun circleLayer(layerId: String, sourceId: String, block: CircleLayer.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
