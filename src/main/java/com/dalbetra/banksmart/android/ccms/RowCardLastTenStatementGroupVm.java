/*
 * An empty view model that adds nothing to BaseVm.
 */
package com.dalbetra.banksmart.android.ccms;

import com.dalbetra.banksmart.android.core.vm.BaseVm;

public final class RowCardLastTenStatementGroupVm extends BaseVm {
}
