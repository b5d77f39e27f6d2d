package com.fenbevik.diary.model

/**
 * Holds the two colors a table cell uses: its background and its date-time text.
 */
data class TableCell(
    var tableCellBackgroundColor: UIColor,
    var tableCellDateTimeColor: UIColor,
) {
    companion object {
        /** Builds it from the field names that model/Theme.kt writes, joined by meaning. */
        operator fun invoke(TwoDimensionArea: UIColor, SelectBG_Color: UIColor) =
            TableCell(tableCellBackgroundColor = TwoDimensionArea, tableCellDateTimeColor = SelectBG_Color)
    }
}
