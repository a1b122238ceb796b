package app.consumption

/**
 * Item without own data that uses the default comparisons of [DiffableItem].
 */
object DiffDelegateItem : DiffableItem
