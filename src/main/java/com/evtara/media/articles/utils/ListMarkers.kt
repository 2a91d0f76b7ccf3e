package com.evtara.media.articles.utils

/** The letter marker of a zero-based list index: 0 is "a", 25 is "z", 26 is "aa". */
internal fun Int.indexToLetter(): String {
    var number = this + 1
    val letters = StringBuilder()
    while (number > 0) {
        letters.insert(0, 'a' + (number - 1) % 26)
        number = (number - 1) / 26
    }
    return letters.toString()
}

/** The lower-case roman numeral of a zero-based list index: 0 is "i", 3 is "iv". */
internal fun Int.indexToRoman(): String {
    var number = this + 1
    val numerals = StringBuilder()
    for ((value, symbol) in listOf(1000 to "m", 900 to "cm", 500 to "d", 400 to "cd", 100 to "c", 90 to "xc",
        50 to "l", 40 to "xl", 10 to "x", 9 to "ix", 5 to "v", 4 to "iv", 1 to "i")) {
        while (number >= value) {
            numerals.append(symbol)
            number -= value
        }
    }
    return numerals.toString()
}
