/*
 * One intro page's image resource, title and two gradient colour strings.
 */
package app.intro

data class Intro(val imageRes: Int, val title: String, val colorStart : String, val colorEnd : String)
