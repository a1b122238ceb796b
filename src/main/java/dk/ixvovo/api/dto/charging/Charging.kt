package dk.ixvovo.api.dto.charging

// A missing timestamp or one of 0 counts as no date.
internal fun isValidDate(l: Long?) = (l == null || l != 0L) && l != null
