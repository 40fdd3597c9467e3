// Stand-in for the generated data binding mapper of module me.gld4.offerwalls, which holds no data
// binding layout here: like the base adapters' mapper, it maps nothing.
package me.gld4.offerwalls;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
