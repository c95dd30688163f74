package app.core

import java.util.regex.MatchResult

/**
 * Index range in the input of one group of a match; a group that took no part gives start -1.
 */
internal fun rangeOf(match: MatchResult, group: Int): IntRange = match.start(group) until match.end(group)

/**
 * Index range in the input of the whole match.
 */
internal fun whole(match: MatchResult): IntRange = match.start() until match.end()
