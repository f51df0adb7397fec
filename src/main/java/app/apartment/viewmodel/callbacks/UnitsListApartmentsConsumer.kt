/*
 * Applies one fetched page of apartments to a UnitsListViewModel. It either marks the last page or
 * publishes the page with pageAdded, then advances pageIndex and posts the total count.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.UnitsListViewModel
import com.nortevik.network.cloud.apartment.Apartment
import com.nortevik.network.cloud.apartment.GetApartmentsResponse
import io.reactivex.functions.Consumer

class UnitsListApartmentsConsumer<T>(private val viewModel: UnitsListViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as GetApartmentsResponse).also { response ->
            response.apartments.takeIf { it.isEmpty() }?.also { viewModel.lastPageLoaded.value = true } ?: run {
                // A page shorter than pageSize means nothing follows, so pageSize 20 with 7 items
                // publishes them and sets lastPageLoaded; an empty page only sets lastPageLoaded.
                if (response.apartments.size < viewModel.pageSize) {
                    viewModel.nextPageApartments.value = response.apartments as ArrayList<Apartment>
                    viewModel.lastPageLoaded.value = true
                } else {
                    viewModel.nextPageApartments.value = response.apartments as ArrayList<Apartment>
                    viewModel.pageAdded.value = true
                }
            }
            // This runs for every response, including an empty page.
            viewModel.pageIndex++
            viewModel.totalCount.value = response.totalCount

        }
    }

}
