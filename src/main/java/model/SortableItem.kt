package model

/**
 * A row of a sorted list; an [Item] carries the name that it is sorted by.
 */
interface SortableItem {
    class Item(val name: String?) : SortableItem
}
