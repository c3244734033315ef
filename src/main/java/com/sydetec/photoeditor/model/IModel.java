/*
 * Common base type for the app's models that adds nothing to SUModel.
 */
package com.sydetec.photoeditor.model;

import com.sydetec.suandroidbase.model.SUModel;

public class IModel extends SUModel{
}
