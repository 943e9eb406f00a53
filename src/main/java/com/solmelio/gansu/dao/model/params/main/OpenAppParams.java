/*
 * Parameters for reporting an app start; adds nothing to CommonParams.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class OpenAppParams extends CommonParams {
}
