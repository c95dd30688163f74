/*
 * Declares an empty class with no members or behavior.
 */
package com.tv.overseas.hltv.common.event

class GridViewEmptyType
