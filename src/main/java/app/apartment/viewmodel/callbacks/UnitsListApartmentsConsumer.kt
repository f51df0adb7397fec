package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.UnitsListViewModel
import com.nortevik.network.cloud.apartment.Apartment
import com.nortevik.network.cloud.apartment.GetApartmentsResponse
import io.reactivex.functions.Consumer

class UnitsListApartmentsConsumer<T>(private val viewModel: UnitsListViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as GetApartmentsResponse).also { response ->
            response.apartments.takeIf { it.isEmpty() }?.also { viewModel.hasMore.value = true } ?: run {
                if (response.apartments.size < viewModel.pageSize) {
                    viewModel.allApartments.value = response.apartments as ArrayList<Apartment>
                    viewModel.hasMore.value = true
                } else {
                    viewModel.allApartments.value = response.apartments as ArrayList<Apartment>
                    viewModel.refreshing.value = true
                }
            }
            viewModel.pageIndex++
            viewModel.totalCount.value = response.totalCount

        }
    }

}
