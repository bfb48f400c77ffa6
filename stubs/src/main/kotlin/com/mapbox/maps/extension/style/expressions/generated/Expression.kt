// Stand-in for the Mapbox Maps SDK style expressions (a renderer, not available here): an
// expression is its operator and arguments, kept as a value; it is never evaluated.
package com.mapbox.maps.extension.style.expressions.generated

/** [arguments] are literal values (String, Long, ...) or nested expressions. */
class Expression(val operator: String, val arguments: List<Any>) {
    override fun equals(other: Any?) = other is Expression && other.operator == operator && other.arguments == arguments
    override fun hashCode() = operator.hashCode() * 31 + arguments.hashCode()

    /** JSON form, e.g. ["==",["get","id"],"x"]. */
    override fun toString(): String = (listOf(operator) + arguments).joinToString(",", "[", "]") {
        when (it) {
            is String -> "\"" + it.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
            else -> it.toString()
        }
    }

    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any>()

        fun get(key: String) = apply { arguments += Expression("get", listOf(key)) }
        fun literal(value: String) = apply { arguments += value }
        fun literal(value: Long) = apply { arguments += value }
        fun eq(block: ExpressionBuilder.() -> Unit) = apply { arguments += ExpressionBuilder("==").apply(block).build() }
        fun toBoolean(block: ExpressionBuilder.() -> Unit) = apply { arguments += ExpressionBuilder("to-boolean").apply(block).build() }
        fun build() = Expression(operator, arguments.toList())
    }
}
