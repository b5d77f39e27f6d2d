/*
 * Defines nineteen fixed colour themes as one shared singleton. Each theme is a ThemeColorModel
 * built from a string resource id and four colour groups: CommonTheme for status bar, navigation
 * bar, tint and separators, then TabBar, TableCell and CalendarHome. The init block creates every
 * group and passes it straight to the ThemeColorModel constructor, and no other code here refers
 * to those locals afterwards. Colours are given to UIColor as six-character hex strings. Callers
 * read the public properties directly, and because they are var, reassigning one changes that
 * theme for every later reader.
 */
package com.fenbevik.diary.model

import com.fenbevik.diary.R

/**
 * Kotlin object, so there is one instance and every caller shares the same nineteen
 * ThemeColorModel references. The JVM runs the init block once, during class initialisation, so
 * every theme is fully built before any property read returns.
 */
object Theme {
    /**
     * Theme1: light, no gradation, with accent 3FD2D4 used as the tint, the selected tab item, the
     * table cell selection and the calendar selection. simpleRed, simpleOrange and simpleGreen
     * copy it field for field, changing only that accent and the calendar's Weekend_single_Color.
     */
    var simpleBlue: ThemeColorModel
    /**
     * Theme2: same values as simpleBlue, with accent FF5A6E and Weekend_single_Color FFC5CC.
     */
    var simpleRed: ThemeColorModel
    /**
     * Theme3: same values as simpleBlue, with accent FC921F and Weekend_single_Color FDCB85.
     */
    var simpleOrange: ThemeColorModel
    /**
     * Theme4: same values as simpleBlue, with accent 1BC553 and Weekend_single_Color 9DE397.
     */
    var simpleGreen: ThemeColorModel
    /**
     * Theme5: light, no gradation. Its tint 25BA4D is also the in-table separator, navigation
     * items are FFFFFF and statusBarAlpha is 0.8.
     */
    var greenField: ThemeColorModel
    /**
     * Theme6: like greenField, the tint 14B5C6 doubles as the in-table separator. The tab bar
     * reverses the usual background and separator pair.
     */
    var blueWind: ThemeColorModel
    /**
     * Theme7: the first theme with isGradation true. The tab bar background takes the tint FFA596,
     * so selected tab items use FF634F instead.
     */
    var healthyPink: ThemeColorModel
    /**
     * Theme8: no gradation. No other slot repeats the tint string. Table selection uses DAD3B9,
     * and calendar selection reuses the tab bar background AAE2D0.
     */
    var forestGreen: ThemeColorModel
    /**
     * Theme9: gradation. Table selection follows the in-table separator, and calendar selection
     * follows the tab bar background.
     */
    var dreamyPink: ThemeColorModel
    /**
     * Theme10: gradation with statusBarAlpha 0.8. 07326A covers the tab background and both
     * selections, and C2C7CC covers the selected tab item, the in-table separator and the point
     * colour.
     */
    var gentleBlue: ThemeColorModel
    /**
     * Theme11: gradation. FFA936 covers the tint, the tab background and both selections, and
     * FFE8A0 covers the selected tab item, the in-table separator and the point colour.
     */
    var freshOrange: ThemeColorModel
    /**
     * Theme12: one of the two themes with isLightMode false. 37C5E0 is the tint and every
     * selection colour.
     */
    var longNight: ThemeColorModel
    /**
     * Theme13: the other isLightMode false theme. Its tint 8D8D91 is not the 8E8E92 used for table
     * and calendar selection.
     */
    var monotoneBlack: ThemeColorModel
    /**
     * Theme14: the only light theme whose navigation bar background is not FFFFFF (it is F7F7F7).
     */
    var simpleGray: ThemeColorModel
    /**
     * Theme15: light, no gradation, with a status bar of 000000 at alpha 1.0. The tint is BEBEBE,
     * but both selections are 000000.
     */
    var simpleBlack: ThemeColorModel
    /**
     * Theme16: the first of four consecutive themes, aquaYellow through freshGreen, whose status
     * bar is 767676 at alpha 1.0.
     */
    var aquaYellow: ThemeColorModel
    /**
     * Theme17: gradation. C5AF82 covers the tint, the tab background and both selections.
     */
    var elegantBrown: ThemeColorModel
    /**
     * Theme18: gradation. Calendar selection reuses the tab bar background A9ABA8, while table
     * selection uses FDC0CC.
     */
    var pinkGray: ThemeColorModel
    /**
     * Theme19: no gradation. It is assembled inline in init rather than from named locals.
     */
    var freshGreen: ThemeColorModel

    /**
     * Builds the themes in declaration order, Theme1 to Theme19. The group constructors take named
     * arguments, so their order inside a call does not matter. ThemeColorModel is called
     * positionally, so its arguments must stay in the order resource id, CommonTheme, TabBar,
     * TableCell, CalendarHome. None of the properties has an initializer, so each must be assigned
     * here, and removing an assignment does not compile.
     */
    init {
            // simpleBlue
            val common1 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("3FD2D4"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("5F5F5F"),
                Separate_inTable_Color = UIColor("E1E1E1"),
                Separate_Concat_Color = UIColor("5F5F5F")
            )
            // Item_Select_Color repeats the tint here and in the next five themes. That link
            // exists only by copying the value, so changing an accent means editing every copy.
            val tabBar1 = TabBar(
                BackGround_Color = UIColor("FFFFFF"),
                Item_nonSelect_Color = UIColor("5F5F5F"),
                Item_Select_Color = UIColor("3FD2D4"),
                Separate_Color = UIColor("F8F8F8"),
                Shadow_Color = UIColor("5F5F5F")
            )
            // TwoDimensionArea F8F8F8 matches the calendar's AddDate_BackGround_Color. The two
            // agree in every theme except monotoneBlack, simpleGray and simpleBlack.
            val tableCell1 = TableCell(
                TwoDimensionArea = UIColor("F8F8F8"),
                SelectBG_Color = UIColor("3FD2D4")
            )
            // Shadow_Color is FFFFFF in all nineteen themes, and ShadowColor_inTimeSelect equals
            // Separate_Color in every one. Weekend_even_Color is E1E1E1 everywhere except
            // longNight and monotoneBlack.
            val calendarHome1 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("ADECED"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F8F8F8"),
                Select_Color = UIColor("3FD2D4"),
                Point_Color = UIColor("E1E1E1"),
                Separate_Color = UIColor("5F5F5F"),
                ShadowColor_inTimeSelect = UIColor("5F5F5F"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("5F5F5F")
            )
            // common1 has a 000000 status bar at alpha 0.6. NaviBar_Title_Color equals
            // NaviBar_Background_Color, as in every theme except longNight.
            simpleBlue = ThemeColorModel(R.string.Theme1, common1, tabBar1, tableCell1, calendarHome1)

            // simpleRed
            val common2 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("FF5A6E"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("5F5F5F"),
                Separate_inTable_Color = UIColor("E1E1E1"),
                Separate_Concat_Color = UIColor("5F5F5F")
            )
            // Same values as tabBar1 except Item_Select_Color.
            val tabBar2 = TabBar(
                BackGround_Color = UIColor("FFFFFF"),
                Item_nonSelect_Color = UIColor("5F5F5F"),
                Item_Select_Color = UIColor("FF5A6E"),
                Separate_Color = UIColor("F8F8F8"),
                Shadow_Color = UIColor("5F5F5F")
            )
            // Only SelectBG_Color differs from tableCell1.
            val tableCell2 = TableCell(
                TwoDimensionArea = UIColor("F8F8F8"),
                SelectBG_Color = UIColor("FF5A6E")
            )
            // Differs from calendarHome1 only in Weekend_single_Color and Select_Color.
            val calendarHome2 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("FFC5CC"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F8F8F8"),
                Select_Color = UIColor("FF5A6E"),
                Point_Color = UIColor("E1E1E1"),
                Separate_Color = UIColor("5F5F5F"),
                ShadowColor_inTimeSelect = UIColor("5F5F5F"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("5F5F5F")
            )
            // common2 differs from common1 only in tintColor. Each theme receives its own group
            // instances even where values repeat.
            simpleRed = ThemeColorModel(R.string.Theme2, common2, tabBar2, tableCell2, calendarHome2)

            // simpleOrange
            val common3 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("FC921F"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("5F5F5F"),
                Separate_inTable_Color = UIColor("E1E1E1"),
                Separate_Concat_Color = UIColor("5F5F5F")
            )
            // Same values as tabBar1 apart from the FC921F selection.
            val tabBar3 = TabBar(
                BackGround_Color = UIColor("FFFFFF"),
                Item_nonSelect_Color = UIColor("5F5F5F"),
                Item_Select_Color = UIColor("FC921F"),
                Separate_Color = UIColor("F8F8F8"),
                Shadow_Color = UIColor("5F5F5F")
            )
            // Grey F8F8F8 area with the accent as the selected background.
            val tableCell3 = TableCell(
                TwoDimensionArea = UIColor("F8F8F8"),
                SelectBG_Color = UIColor("FC921F")
            )
            // Weekend_single_Color FDCB85 is the only calendar value besides Select_Color that
            // changes from simpleBlue.
            val calendarHome3 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("FDCB85"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F8F8F8"),
                Select_Color = UIColor("FC921F"),
                Point_Color = UIColor("E1E1E1"),
                Separate_Color = UIColor("5F5F5F"),
                ShadowColor_inTimeSelect = UIColor("5F5F5F"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("5F5F5F")
            )
            // The accent FC921F is written four times, as the tint, Item_Select_Color,
            // SelectBG_Color and Select_Color.
            simpleOrange = ThemeColorModel(R.string.Theme3, common3, tabBar3, tableCell3, calendarHome3)

            // simpleGreen
            val common4 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("1BC553"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("5F5F5F"),
                Separate_inTable_Color = UIColor("E1E1E1"),
                Separate_Concat_Color = UIColor("5F5F5F")
            )
            // Same values as tabBar1 apart from the 1BC553 selection.
            val tabBar4 = TabBar(
                BackGround_Color = UIColor("FFFFFF"),
                Item_nonSelect_Color = UIColor("5F5F5F"),
                Item_Select_Color = UIColor("1BC553"),
                Separate_Color = UIColor("F8F8F8"),
                Shadow_Color = UIColor("5F5F5F")
            )
            // Grey area and accent selection, as in the three themes above.
            val tableCell4 = TableCell(
                TwoDimensionArea = UIColor("F8F8F8"),
                SelectBG_Color = UIColor("1BC553")
            )
            // Accent 1BC553 for selection and 9DE397 for Weekend_single_Color; the rest copies
            // calendarHome1.
            val calendarHome4 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("9DE397"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F8F8F8"),
                Select_Color = UIColor("1BC553"),
                Point_Color = UIColor("E1E1E1"),
                Separate_Color = UIColor("5F5F5F"),
                ShadowColor_inTimeSelect = UIColor("5F5F5F"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("5F5F5F")
            )
            // This is the last accent-only variant; from greenField onward, navigation and
            // separator colours change as well.
            simpleGreen = ThemeColorModel(R.string.Theme4, common4, tabBar4, tableCell4, calendarHome4)

            // greenField
            val common5 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("25BA4D"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.8f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("25BA4D"),
                Separate_Concat_Color = UIColor("3C3C3C")
            )
            // Unselected items use 3C3C3C, the same value as Separate_Concat_Color in common5.
            val tabBar5 = TabBar(
                BackGround_Color = UIColor("FFFFFF"),
                Item_nonSelect_Color = UIColor("3C3C3C"),
                Item_Select_Color = UIColor("25BA4D"),
                Separate_Color = UIColor("F8F8F8"),
                Shadow_Color = UIColor("5F5F5F")
            )
            // Selection uses the accent 25BA4D on the shared F8F8F8 area.
            val tableCell5 = TableCell(
                TwoDimensionArea = UIColor("F8F8F8"),
                SelectBG_Color = UIColor("25BA4D")
            )
            // Follows the calendarHome1 values, with 25BA4D for selection and A0E29A for
            // Weekend_single_Color.
            val calendarHome5 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("A0E29A"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F8F8F8"),
                Select_Color = UIColor("25BA4D"),
                Point_Color = UIColor("E1E1E1"),
                Separate_Color = UIColor("5F5F5F"),
                ShadowColor_inTimeSelect = UIColor("5F5F5F"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("5F5F5F")
            )
            // Unlike the four themes before it, common5 has statusBarAlpha 0.8, NaviBar_Item_Color
            // FFFFFF and the tint as Separate_inTable_Color.
            greenField = ThemeColorModel(R.string.Theme5, common5, tabBar5, tableCell5, calendarHome5)

            // blueWind
            val common6 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("14B5C6"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("14B5C6"),
                Separate_Concat_Color = UIColor("767676")
            )
            // BackGround_Color F8F8F8 and Separate_Color FFFFFF are the reverse of tabBar1 through
            // tabBar5.
            val tabBar6 = TabBar(
                BackGround_Color = UIColor("F8F8F8"),
                Item_nonSelect_Color = UIColor("5F5F5F"),
                Item_Select_Color = UIColor("14B5C6"),
                Separate_Color = UIColor("FFFFFF"),
                Shadow_Color = UIColor("5F5F5F")
            )
            // Accent 14B5C6 is the selected background.
            val tableCell6 = TableCell(
                TwoDimensionArea = UIColor("F8F8F8"),
                SelectBG_Color = UIColor("14B5C6")
            )
            // Weekend_single_Color is AADEE6; every other value copies the earlier light calendars
            // except the selection.
            val calendarHome6 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("AADEE6"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F8F8F8"),
                Select_Color = UIColor("14B5C6"),
                Point_Color = UIColor("E1E1E1"),
                Separate_Color = UIColor("5F5F5F"),
                ShadowColor_inTimeSelect = UIColor("5F5F5F"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("5F5F5F")
            )
            // common6 returns to alpha 0.6 but keeps FFFFFF navigation items and the tint as the
            // in-table separator.
            blueWind = ThemeColorModel(R.string.Theme6, common6, tabBar6, tableCell6, calendarHome6)

            // healthyPink
            val common7 = CommonTheme(
                isLightMode = true,
                isGradation = true,
                tintColor = UIColor("FFA596"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("767676"),
                Separate_inTable_Color = UIColor("F0F0F0"),
                Separate_Concat_Color = UIColor("767676")
            )
            // Unselected items are FFFFFF on the tint background, and selected items use FF634F.
            val tabBar7 = TabBar(
                BackGround_Color = UIColor("FFA596"),
                Item_nonSelect_Color = UIColor("FFFFFF"),
                Item_Select_Color = UIColor("FF634F"),
                Separate_Color = UIColor("FFDCD7"),
                Shadow_Color = UIColor("767676")
            )
            // FFF9F6 is repeated as AddDate_BackGround_Color in calendarHome7.
            val tableCell7 = TableCell(
                TwoDimensionArea = UIColor("FFF9F6"),
                SelectBG_Color = UIColor("FFA596")
            )
            // Only Weekend_single_Color, AddDate_BackGround_Color and Select_Color move away from
            // the calendarHome1 values.
            val calendarHome7 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("FFCFC7"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("FFF9F6"),
                Select_Color = UIColor("FFA596"),
                Point_Color = UIColor("E1E1E1"),
                Separate_Color = UIColor("5F5F5F"),
                ShadowColor_inTimeSelect = UIColor("5F5F5F"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("5F5F5F")
            )
            // common7 turns on gradation, with 767676 for navigation items and
            // Separate_Concat_Color and F0F0F0 as the in-table separator.
            healthyPink = ThemeColorModel(R.string.Theme7, common7, tabBar7, tableCell7, calendarHome7)

            // forestGreen
            val common8 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("dbd3be"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("DAD3B9"),
                Separate_Concat_Color = UIColor("74715F")
            )
            // Selected items are FFFFFF, while unselected items and the shadow share 74715F with
            // Separate_Concat_Color.
            val tabBar8 = TabBar(
                BackGround_Color = UIColor("AAE2D0"),
                Item_nonSelect_Color = UIColor("74715F"),
                Item_Select_Color = UIColor("FFFFFF"),
                Separate_Color = UIColor("E0F6E6"),
                Shadow_Color = UIColor("74715F")
            )
            // Selection uses DAD3B9, the same value as Separate_inTable_Color and the calendar's
            // Point_Color.
            val tableCell8 = TableCell(
                TwoDimensionArea = UIColor("FCFBF4"),
                SelectBG_Color = UIColor("DAD3B9")
            )
            // ActionBtn_Shadow is FFFFFF here, where every earlier theme used 5F5F5F.
            val calendarHome8 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("D7F1E4"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("FCFBF4"),
                Select_Color = UIColor("AAE2D0"),
                Point_Color = UIColor("DAD3B9"),
                Separate_Color = UIColor("74715F"),
                ShadowColor_inTimeSelect = UIColor("74715F"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("FFFFFF")
            )
            // common8 keeps isGradation false and statusBarAlpha 0.6, with FFFFFF navigation
            // items.
            forestGreen = ThemeColorModel(R.string.Theme8, common8, tabBar8, tableCell8, calendarHome8)

            // dreamyPink
            val common9 = CommonTheme(
                isLightMode = true,
                isGradation = true,
                tintColor = UIColor("cbc8e9"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("CAC6EB"),
                Separate_Concat_Color = UIColor("767676")
            )
            // FFB4CD background, FFFFFF unselected items and FB679F selected items.
            val tabBar9 = TabBar(
                BackGround_Color = UIColor("FFB4CD"),
                Item_nonSelect_Color = UIColor("FFFFFF"),
                Item_Select_Color = UIColor("FB679F"),
                Separate_Color = UIColor("FFD8E1"),
                Shadow_Color = UIColor("767676")
            )
            // Selection CAC6EB matches Separate_inTable_Color in common9 rather than the tab bar
            // colour.
            val tableCell9 = TableCell(
                TwoDimensionArea = UIColor("FFF9F7"),
                SelectBG_Color = UIColor("CAC6EB")
            )
            // Select_Color reuses the tab background FFB4CD, and Weekend_single_Color and
            // Point_Color both take FFD8E1.
            val calendarHome9 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("FFD8E1"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("FFF9F7"),
                Select_Color = UIColor("FFB4CD"),
                Point_Color = UIColor("FFD8E1"),
                Separate_Color = UIColor("767676"),
                ShadowColor_inTimeSelect = UIColor("767676"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("FFFFFF")
            )
            // common9 uses gradation, FFFFFF navigation items and 767676 as Separate_Concat_Color.
            dreamyPink = ThemeColorModel(R.string.Theme9, common9, tabBar9, tableCell9, calendarHome9)

            // gentleBlue
            val common10 = CommonTheme(
                isLightMode = true,
                isGradation = true,
                tintColor = UIColor("c1c4c9"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.8f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("C2C7CC"),
                Separate_Concat_Color = UIColor("3C3C3C")
            )
            // FFFFFF serves for both unselected items and the shadow; 617DA6 is the separator.
            val tabBar10 = TabBar(
                BackGround_Color = UIColor("07326A"),
                Item_nonSelect_Color = UIColor("FFFFFF"),
                Item_Select_Color = UIColor("C2C7CC"),
                Separate_Color = UIColor("617DA6"),
                Shadow_Color = UIColor("FFFFFF")
            )
            // Both the F5F5EE area and the 07326A selection reappear in calendarHome10.
            val tableCell10 = TableCell(
                TwoDimensionArea = UIColor("F5F5EE"),
                SelectBG_Color = UIColor("07326A")
            )
            // Separate_Color and ShadowColor_inTimeSelect are 3C3C3C, matching
            // Separate_Concat_Color in common10.
            val calendarHome10 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("A2B3CA"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F5F5EE"),
                Select_Color = UIColor("07326A"),
                Point_Color = UIColor("C2C7CC"),
                Separate_Color = UIColor("3C3C3C"),
                ShadowColor_inTimeSelect = UIColor("3C3C3C"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("FFFFFF")
            )
            // greenField and gentleBlue are the only two themes with statusBarAlpha 0.8.
            gentleBlue = ThemeColorModel(R.string.Theme10, common10, tabBar10, tableCell10, calendarHome10)

            // freshOrange
            val common11 = CommonTheme(
                isLightMode = true,
                isGradation = true,
                tintColor = UIColor("FFA936"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.6f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("767676"),
                Separate_inTable_Color = UIColor("FFE8A0"),
                Separate_Concat_Color = UIColor("3C3C3C")
            )
            // FFD397 is the separator, and FFFFFF is used for both unselected items and the
            // shadow.
            val tabBar11 = TabBar(
                BackGround_Color = UIColor("FFA936"),
                Item_nonSelect_Color = UIColor("FFFFFF"),
                Item_Select_Color = UIColor("FFE8A0"),
                Separate_Color = UIColor("FFD397"),
                Shadow_Color = UIColor("FFFFFF")
            )
            // The FFFCEE area is repeated as the calendar's AddDate_BackGround_Color.
            val tableCell11 = TableCell(
                TwoDimensionArea = UIColor("FFFCEE"),
                SelectBG_Color = UIColor("FFA936")
            )
            // Point_Color FFE8A0 matches the selected tab item, and ActionBtn_Shadow is 767676.
            val calendarHome11 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("FFDCAD"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("FFFCEE"),
                Select_Color = UIColor("FFA936"),
                Point_Color = UIColor("FFE8A0"),
                Separate_Color = UIColor("767676"),
                ShadowColor_inTimeSelect = UIColor("767676"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("767676")
            )
            // common11 combines gradation with 767676 navigation items and a 3C3C3C
            // Separate_Concat_Color.
            freshOrange = ThemeColorModel(R.string.Theme11, common11, tabBar11, tableCell11, calendarHome11)

            // longNight
            val common12 = CommonTheme(
                isLightMode = false,
                isGradation = true,
                tintColor = UIColor("37C5E0"),
                statusBarColor = UIColor("FFFFFF"),
                statusBarAlpha = 0.7f,
                NaviBar_Background_Color = UIColor("191C23"),
                NaviBar_Title_Color = UIColor("3F4150"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("37C5E0"),
                Separate_Concat_Color = UIColor("FFFFFF")
            )
            // The 191C23 background equals NaviBar_Background_Color and the calendar's
            // TwoDimensionArea in this theme.
            val tabBar12 = TabBar(
                BackGround_Color = UIColor("191C23"),
                Item_nonSelect_Color = UIColor("FFFFFF"),
                Item_Select_Color = UIColor("37C5E0"),
                Separate_Color = UIColor("3F4150"),
                Shadow_Color = UIColor("FFFFFF")
            )
            // The 3F4150 area is shared with NaviBar_Title_Color, the tab separator and the
            // calendar's AddDate background.
            val tableCell12 = TableCell(
                TwoDimensionArea = UIColor("3F4150"),
                SelectBG_Color = UIColor("37C5E0")
            )
            // Weekend_even_Color is FFFFFF instead of E1E1E1, and Point_Color reuses the 191C23
            // surface.
            val calendarHome12 = CalendarHome(
                Weekend_even_Color = UIColor("FFFFFF"),
                Weekend_single_Color = UIColor("A8E6F2"),
                TwoDimensionArea = UIColor("191C23"),
                AddDate_BackGround_Color = UIColor("3F4150"),
                Select_Color = UIColor("37C5E0"),
                Point_Color = UIColor("191C23"),
                Separate_Color = UIColor("FFFFFF"),
                ShadowColor_inTimeSelect = UIColor("FFFFFF"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("FFFFFF")
            )
            // common12 sets isLightMode false and a FFFFFF status bar at alpha 0.7.
            longNight = ThemeColorModel(R.string.Theme12, common12, tabBar12, tableCell12, calendarHome12)

            // monotoneBlack
            val common13 = CommonTheme(
                isLightMode = false,
                isGradation = true,
                tintColor = UIColor("8D8D91"),
                statusBarColor = UIColor("FFFFFF"),
                statusBarAlpha = 1.0f,
                NaviBar_Background_Color = UIColor("000000"),
                NaviBar_Title_Color = UIColor("000000"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("323233"),
                Separate_Concat_Color = UIColor("FFFFFF")
            )

            // AAAAAA unselected and FFFFFF selected items on a 17191A background.
            val tabBar13 = TabBar(
                BackGround_Color = UIColor("17191A"),
                Item_nonSelect_Color = UIColor("AAAAAA"),
                Item_Select_Color = UIColor("FFFFFF"),
                Separate_Color = UIColor("323232"),
                Shadow_Color = UIColor("FFFFFF")
            )
            // The 17191A area equals the tab background, but the calendar's AddDate background
            // below is 232323.
            val tableCell13 = TableCell(
                TwoDimensionArea = UIColor("17191A"),
                SelectBG_Color = UIColor("8E8E92")
            )
            // Weekend colours are 46464C and FFFFFF, with AEAEAF as Point_Color.
            val calendarHome13 = CalendarHome(
                Weekend_even_Color = UIColor("46464C"),
                Weekend_single_Color = UIColor("FFFFFF"),
                TwoDimensionArea = UIColor("17191A"),
                AddDate_BackGround_Color = UIColor("232323"),
                Select_Color = UIColor("8E8E92"),
                Point_Color = UIColor("AEAEAF"),
                Separate_Color = UIColor("FFFFFF"),
                ShadowColor_inTimeSelect = UIColor("FFFFFF"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("FFFFFF")
            )
            // common13 uses alpha 1.0 and 000000 for both the navigation background and the title.
            monotoneBlack = ThemeColorModel(R.string.Theme13, common13, tabBar13, tableCell13, calendarHome13)

            // simpleGray
            val common14 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("bdbdbd"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 0.7f,
                NaviBar_Background_Color = UIColor("F7F7F7"),
                NaviBar_Title_Color = UIColor("F7F7F7"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("BEBEBE"),
                Separate_Concat_Color = UIColor("464646")
            )

            // The selected item BEBEBE is the same grey as the in-table separator and both
            // selections.
            val tabBar14 = TabBar(
                BackGround_Color = UIColor("FFFFFF"),
                Item_nonSelect_Color = UIColor("464646"),
                Item_Select_Color = UIColor("BEBEBE"),
                Separate_Color = UIColor("F7F7F7"),
                Shadow_Color = UIColor("464646")
            )
            // The cell area is FFFFFF, while the calendar's AddDate background is F7F7F7.
            val tableCell14 = TableCell(
                TwoDimensionArea = UIColor("FFFFFF"),
                SelectBG_Color = UIColor("BEBEBE")
            )
            // Both weekend slots hold E1E1E1, and Point_Color equals Shadow_Color at FFFFFF.
            val calendarHome14 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("E1E1E1"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F7F7F7"),
                Select_Color = UIColor("BEBEBE"),
                Point_Color = UIColor("FFFFFF"),
                Separate_Color = UIColor("3C3C3C"),
                ShadowColor_inTimeSelect = UIColor("3C3C3C"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("3C3C3C")
            )
            // common14 puts F7F7F7 in both the navigation background and the title, with
            // statusBarAlpha 0.7.
            simpleGray = ThemeColorModel(R.string.Theme14, common14, tabBar14, tableCell14, calendarHome14)

            // simpleBlack
            val common15 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("BEBEBE"),
                statusBarColor = UIColor("000000"),
                statusBarAlpha = 1.0f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("000000"),
                Separate_Concat_Color = UIColor("000000")
            )

            // Selected items are C8C8C8, the same value later used as the calendar's AddDate
            // background.
            val tabBar15 = TabBar(
                BackGround_Color = UIColor("FFFFFF"),
                Item_nonSelect_Color = UIColor("000000"),
                Item_Select_Color = UIColor("C8C8C8"),
                Separate_Color = UIColor("F7F7F7"),
                Shadow_Color = UIColor("000000")
            )
            // 000000 selection on an FFFFFF area.
            val tableCell15 = TableCell(
                TwoDimensionArea = UIColor("FFFFFF"),
                SelectBG_Color = UIColor("000000")
            )
            // Weekend_single_Color, Select_Color, both separators and ActionBtn_Shadow are all
            // 000000.
            val calendarHome15 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("000000"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("C8C8C8"),
                Select_Color = UIColor("000000"),
                Point_Color = UIColor("FFFFFF"),
                Separate_Color = UIColor("000000"),
                ShadowColor_inTimeSelect = UIColor("000000"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("000000")
            )
            // common15 uses 000000 for both separator slots and statusBarAlpha 1.0.
            simpleBlack = ThemeColorModel(R.string.Theme15, common15, tabBar15, tableCell15, calendarHome15)

            // aquaYellow
            val common16 = CommonTheme(
                isLightMode = true,
                isGradation = true,
                tintColor = UIColor("7FCFFF"),
                statusBarColor = UIColor("767676"),
                statusBarAlpha = 1.0f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("767676"),
                Separate_inTable_Color = UIColor("FFF26D"),
                Separate_Concat_Color = UIColor("767676")
            )

            // Item_Select_Color and Separate_Color share CFF2FF on the tint-coloured background.
            val tabBar16 = TabBar(
                BackGround_Color = UIColor("7FCFFF"),
                Item_nonSelect_Color = UIColor("FFFFFF"),
                Item_Select_Color = UIColor("CFF2FF"),
                Separate_Color = UIColor("CFF2FF"),
                Shadow_Color = UIColor("767676")
            )
            // The F6FCFF area is reused as the AddDate background, and selection is the tint.
            val tableCell16 = TableCell(
                TwoDimensionArea = UIColor("F6FCFF"),
                SelectBG_Color = UIColor("7FCFFF")
            )
            // Point_Color FFF9C1 is distinct from the in-table separator FFF26D in common16.
            val calendarHome16 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("C1E8FF"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F6FCFF"),
                Select_Color = UIColor("7FCFFF"),
                Point_Color = UIColor("FFF9C1"),
                Separate_Color = UIColor("767676"),
                ShadowColor_inTimeSelect = UIColor("767676"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("767676")
            )
            // common16 keeps gradation on and draws navigation items in 767676.
            aquaYellow = ThemeColorModel(R.string.Theme16, common16, tabBar16, tableCell16, calendarHome16)

            // elegantBrown
            val common17 = CommonTheme(
                isLightMode = true,
                isGradation = true,
                tintColor = UIColor("C5AF82"),
                statusBarColor = UIColor("767676"),
                statusBarAlpha = 1.0f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("6A6F73"),
                Separate_Concat_Color = UIColor("767676")
            )

            // The tint C5AF82 is the background, and ECE4D3 serves for both selected items and the
            // separator.
            val tabBar17 = TabBar(
                BackGround_Color = UIColor("C5AF82"),
                Item_nonSelect_Color = UIColor("FFFFFF"),
                Item_Select_Color = UIColor("ECE4D3"),
                Separate_Color = UIColor("ECE4D3"),
                Shadow_Color = UIColor("767676")
            )
            // F8F8F8 area with the tint as selection.
            val tableCell17 = TableCell(
                TwoDimensionArea = UIColor("F8F8F8"),
                SelectBG_Color = UIColor("C5AF82")
            )
            // D7C8A8 is Weekend_single_Color and D6D7D8 is the point colour.
            val calendarHome17 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("D7C8A8"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F8F8F8"),
                Select_Color = UIColor("C5AF82"),
                Point_Color = UIColor("D6D7D8"),
                Separate_Color = UIColor("767676"),
                ShadowColor_inTimeSelect = UIColor("767676"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("767676")
            )
            // common17 uses 6A6F73 as the in-table separator and FFFFFF navigation items.
            elegantBrown = ThemeColorModel(R.string.Theme17, common17, tabBar17, tableCell17, calendarHome17)

            // pinkGray
            val common18 = CommonTheme(
                isLightMode = true,
                isGradation = true,
                tintColor = UIColor("fbc0cc"),
                statusBarColor = UIColor("767676"),
                statusBarAlpha = 1.0f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("FFFFFF"),
                Separate_inTable_Color = UIColor("F8B4BF"),
                Separate_Concat_Color = UIColor("767676")
            )

            // DCDCDC selected items and E7E7E7 separator on the A9ABA8 background.
            val tabBar18 = TabBar(
                BackGround_Color = UIColor("A9ABA8"),
                Item_nonSelect_Color = UIColor("FFFFFF"),
                Item_Select_Color = UIColor("DCDCDC"),
                Separate_Color = UIColor("E7E7E7"),
                Shadow_Color = UIColor("767676")
            )
            // SelectBG_Color FDC0CC is not the A9ABA8 used for calendar selection.
            val tableCell18 = TableCell(
                TwoDimensionArea = UIColor("F8F8F8"),
                SelectBG_Color = UIColor("FDC0CC")
            )
            // Select_Color takes the tab background, with FBD6DC for weekends and FBE0DF as the
            // point colour.
            val calendarHome18 = CalendarHome(
                Weekend_even_Color = UIColor("E1E1E1"),
                Weekend_single_Color = UIColor("FBD6DC"),
                TwoDimensionArea = UIColor("FFFFFF"),
                AddDate_BackGround_Color = UIColor("F8F8F8"),
                Select_Color = UIColor("A9ABA8"),
                Point_Color = UIColor("FBE0DF"),
                Separate_Color = UIColor("767676"),
                ShadowColor_inTimeSelect = UIColor("767676"),
                Shadow_Color = UIColor("FFFFFF"),
                ActionBtn_Shadow = UIColor("767676")
            )
            // common18 separates tables with F8B4BF.
            pinkGray = ThemeColorModel(R.string.Theme18, common18, tabBar18, tableCell18, calendarHome18)

            // freshGreen
            val common19 = CommonTheme(
                isLightMode = true,
                isGradation = false,
                tintColor = UIColor("54CA6E"),
                statusBarColor = UIColor("767676"),
                statusBarAlpha = 1.0f,
                NaviBar_Background_Color = UIColor("FFFFFF"),
                NaviBar_Title_Color = UIColor("FFFFFF"),
                NaviBar_Item_Color = UIColor("666666"),
                Separate_inTable_Color = UIColor("FDF9BE"),
                Separate_Concat_Color = UIColor("767676")
            )
            // TabBar, TableCell and CalendarHome are built inline as arguments here.
            // ThemeColorModel still binds them by position after R.string.Theme19 and common19, so
            // their order matters as in the other eighteen themes.
            freshGreen = ThemeColorModel(R.string.Theme19,common19,
                TabBar(
                    BackGround_Color = UIColor("FCFEF2"),
                    Item_nonSelect_Color = UIColor("666666"),
                    Item_Select_Color = UIColor("A9A9A9"),
                    Separate_Color = UIColor("FFFFFF"),
                    Shadow_Color = UIColor("767676")
                ),
                TableCell(
                    TwoDimensionArea = UIColor("FCFEF2"),
                    SelectBG_Color = UIColor("54CA6E")
                ),
                CalendarHome(
                    Weekend_even_Color = UIColor("E1E1E1"),
                    Weekend_single_Color = UIColor("A1E2A5"),
                    TwoDimensionArea = UIColor("FFFFFF"),
                    AddDate_BackGround_Color = UIColor("FCFEF2"),
                    Select_Color = UIColor("54CA6E"),
                    Point_Color = UIColor("DBFAE0"),
                    Separate_Color = UIColor("767676"),
                    ShadowColor_inTimeSelect = UIColor("767676"),
                    Shadow_Color = UIColor("FFFFFF"),
                    ActionBtn_Shadow = UIColor("767676")
                )
            )
        }

}
