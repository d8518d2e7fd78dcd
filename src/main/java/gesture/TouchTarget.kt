package gesture

/**
 * Which of a view and its children a [ChildViewProvider] routes touches to.
 */
enum class TouchTarget {
    NONE,
    VIEW_ONLY,
    CHILDREN_ONLY,
    VIEW_AND_CHILDREN
}
