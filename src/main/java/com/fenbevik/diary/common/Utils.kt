/*
 * Gathers stateless helpers that callers use through the companion without an instance. They build
 * a readable device name from Build fields, open a store listing, map a country to a help-page
 * path segment, compute an MD5 checksum of a file, check the SDK level and wrap text in an HTML
 * font colour. The checksum path streams the file into a MessageDigest and then turns the digest
 * into text through the private encodeHex helper.
 */
package com.fenbevik.diary.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class Utils {
    companion object {
        val deviceNamePhone: String
            get() {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // The prefix test is case-sensitive; for example, manufacturer "abc" and model
                // "abc x1" give "Abc X1", while model "m2" gives "Abc m2", because only the
                // manufacturer part is capitalised in the else branch.
                return if (model.startsWith(manufacturer)) {
                    convertNameDeviceToUpperCase(model)
                } else convertNameDeviceToUpperCase(manufacturer) + " " + model
            }

        /**
         * Upper-cases the first letter of each whitespace-separated word and keeps every other
         * character as it is; for example, "3d view" becomes "3D View" because the digit does not
         * clear capitalizeNext, and an empty string is returned unchanged.
         */
        private fun convertNameDeviceToUpperCase(str: String): String {
            if (TextUtils.isEmpty(str)) {
                return str
            }
            val arr = str.toCharArray()
            var capitalizeNext = true
            var phrase = ""
            for (c in arr) {
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase += c.uppercaseChar()
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase += c
            }
            return phrase
        }

        fun openAppPlayStore(mContext: Activity, appPackageName: String) {
            mContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }

        // Maps a country to the language path segment used by the help and Q&A pages
        fun getUriPathForHelpAndQAPage(country: String): String {
            // Only the three countries checked below replace the language that Languages gives;
            // every other country gets that language unchanged.
            val language = Languages.getLanguage(country)
            if (country == Languages.ZH_CN.country) {
                return "zh-hans"
            }
            if (country == Languages.ZH_TW.country) {
                return "zh-hant"
            }
            if (country == Languages.MS.country) {
                return "en"
            }
            return language
        }

        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun getCheckSumFromFile(file: File): String {
            // The file is read in 1024-byte chunks so it is never held in memory whole, and only
            // bytesCount bytes are hashed, so a short final read adds no stale bytes from the
            // previous chunk.
            val digest = MessageDigest.getInstance("md5")
            val fis = FileInputStream(file)
            val byteArray = ByteArray(1024)
            var bytesCount = fis.read(byteArray, 0, 1024)
            while (bytesCount > -1) {
                digest.update(byteArray, 0, bytesCount)
                bytesCount = fis.read(byteArray, 0, 1024)
            }
            fis.close()
            return String(encodeHex(digest.digest()))
        }

        fun isBiggerAndroid11(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        }

        fun getSpannedColorString(colorString: String, text: String): Spanned {
            // The text is placed into the markup unescaped, so any tags in it are interpreted;
            // colorString is given without the leading '#'.
            return Html.fromHtml("<font color='#$colorString'>$text</font>")
        }

        private fun encodeHex(data: ByteArray): CharArray {
            // Each byte yields two characters, high half first; for example, byte -91 (0xA5)
            // becomes int 0xFFFFFFA5, the masks leave 0xA0 and 0x05, and the lookups use indexes
            // 10 and 5.
            val out = CharArray(data.size shl 1)
            var j = 0
            for (i in data.indices) {
                out[j++] = DIGITS_LOWER[(0xF0 and data[i].toInt()) ushr 4]
                out[j++] = DIGITS_LOWER[0x0F and data[i].toInt()]
            }
            return out
        }
    }
}
