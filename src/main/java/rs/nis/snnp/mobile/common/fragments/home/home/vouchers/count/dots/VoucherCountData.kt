/*
 * Holds one page dot's state: true marks the page currently shown.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.vouchers.count.dots

class VoucherCountData(
    var currentPage: Boolean? = null
) {
}
