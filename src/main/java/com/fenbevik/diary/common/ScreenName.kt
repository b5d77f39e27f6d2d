/*
 * Screen identifiers for legal and help pages, and for each step of creating, confirming and
 * entering a passcode.
 */
package com.fenbevik.diary.common

enum class ScreenName {
    TermOfUse,
    PrivacyPolicyTermInformation,
    PrivacyPolicyTermAnalytic,
    HelpFAQ,
    CreatePassCodeFromSetting,
    ConfirmPassCodeSetting,
    EnterPassWhenOpenApp,
    EnterAgainWhenPassError,
}
