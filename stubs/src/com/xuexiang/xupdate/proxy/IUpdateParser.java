// Stand-in for the XUpdate library (com.xuexiang.xupdate, not served): only the members this app calls.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Turns the update URL's response body into an entity; null means no update.
 */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
