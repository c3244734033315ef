/*
 * Stands for the maker's base library model base class (com.sydetec.suandroidbase), which is not
 * published: the Serializable root of the app's models.
 */
package com.sydetec.suandroidbase.model;

import java.io.Serializable;

public class SUModel implements Serializable {
}
