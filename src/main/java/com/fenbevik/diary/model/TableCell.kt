package com.fenbevik.diary.model

/**
 * Holds the two colors a table cell uses: its background and its date-time text.
 */
data class TableCell(
    var tableCellBackgroundColor: UIColor,
    var tableCellDateTimeColor: UIColor,
)
