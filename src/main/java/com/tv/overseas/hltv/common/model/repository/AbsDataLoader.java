package com.tv.overseas.hltv.common.model.repository;

/**
 * Base of DataLoader, which holds all the loading helpers as static methods.
 */
public abstract class AbsDataLoader {
}
