/*
 * Adds no fields to FragmentShowDataBase; it only gives the type its own name.
 */
package rs.nis.snnp.mobile.common.data

import rs.nis.snnp.common.data.FragmentShowDataBase

open class FragmentEditProfileShowData : FragmentShowDataBase()
