package app.core

import java.util.regex.MatchResult
import java.util.regex.Matcher

/**
 * Result of a single successful match of a [Matcher].
 */
class RegexMatchResult(
    private val matcher: Matcher,
    private val input: CharSequence
) : ValueProvider {

    /**
     * All groups of the match, index 0 being the whole match;
     * groups that did not take part in the match are null.
     */
    private val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        // Counts group 0, the whole match, so a pattern with two groups has size 3.
        override val size: Int get() = matchResult.groupCount() + 1

        override fun get(index: Int): MatchGroup? {
            // A negative start means the group took no part in the match, so it yields null.
            val groupRange = rangeOf(matchResult, index)
            if (groupRange.start >= 0) {
                val groupValue = matchResult.group(index)
                return MatchGroup(groupValue, groupRange)
            }
            return null
        }

        // Never empty, because group 0 always exists after a successful match.
        override fun isEmpty(): Boolean = false

        override fun iterator(): Iterator<MatchGroup?> {
            return indices.asSequence().map { get(it) }.iterator()
        }
    }

    /**
     * Returns the range of indices in the input where the whole match was captured.
     */
    override val target: IntRange get() = whole(matchResult)

    /**
     * The substring matched by the whole regular expression.
     */
    override fun getValue(): String = matchResult.group()

    /**
     * This reads the matcher live, so advancing the matcher changes every value exposed here.
     */
    private val matchResult: MatchResult get() = matcher
}
