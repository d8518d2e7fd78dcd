/*
 * Returns the integer after the first "Chrome" token, up to the next dot; throws when the token is
 * missing or not numeric.
 */
package app.fenmetec

fun String.parseChromeMajorVersion() : Int{
    val chromeIndex = this.split("Chrome")
    val chromeMajorVersion = chromeIndex[1].replace("/", "").split(".")[0].toInt()
    return chromeMajorVersion
}
