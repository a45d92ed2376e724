package rs.nis.snnp.common.data

/**
 * What a fragment is opened with; each screen has its own subclass.
 */
open class FragmentShowDataBase
