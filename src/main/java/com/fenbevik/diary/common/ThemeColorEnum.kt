/*
 * Lists the selectable themes, each wrapping a ThemeColorModel taken from Theme. Callers read
 * colors through themeColorModel. Entries carry no explicit code, so any ordinal or name saved
 * elsewhere changes meaning if constants are reordered or renamed.
 */
package com.fenbevik.diary.common

import com.fenbevik.diary.model.Theme
import com.fenbevik.diary.model.ThemeColorModel

enum class ThemeColorEnum (val themeColorModel: ThemeColorModel) {
    SimpleBlue(Theme.simpleBlue),
    SimpleRed(Theme.simpleRed),
    SimpleOrange(Theme.simpleOrange),
    SimpleGreen(Theme.simpleGreen),
    GreenField(Theme.greenField),
    BlueWind(Theme.blueWind),
    HealthyPink(Theme.healthyPink),
    ForestGreen(Theme.forestGreen),
    DreamyPink(Theme.dreamyPink),
    GentleBlue(Theme.gentleBlue),
    FreshOrange(Theme.freshOrange),
    LongNight(Theme.longNight),
    MonotoneBlack(Theme.monotoneBlack),
    SimpleGray(Theme.simpleGray),
    SimpleBlack(Theme.simpleBlack),
    AquaYellow(Theme.aquaYellow),
    ElegantBrown(Theme.elegantBrown),
    PinkGray(Theme.pinkGray),
    FreshGreen(Theme.freshGreen)
}
