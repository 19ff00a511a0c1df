/*
 * Hands one TypeCfgModel result back through a single callback method.
 */
package com.fennoza.lookforme.callback;

import com.fennoza.lookforme.model.TypeCfgModel;

public interface TypeCfgCallback {
    void onResult(TypeCfgModel model);
}
