/*
 * Turns an apartments search response into view model state: a non-empty list sets the apartments
 * and total count, an empty one only sets noResults.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.SearchViewModel
import com.nortevik.network.cloud.apartment.Apartment
import com.nortevik.network.cloud.apartment.GetApartmentsResponse
import io.reactivex.functions.Consumer

class SearchResultsConsumer<T>(private val viewModel: SearchViewModel) : Consumer<T> {
    override fun accept(t: T) {
        (t as GetApartmentsResponse).also { response ->
            response.apartments.takeUnless { it.isEmpty() }?.let {
                // The cast needs the response's list to be an ArrayList at runtime, or it throws
                // ClassCastException.
                viewModel.apartments.value = it as ArrayList<Apartment>
                viewModel.totalCount.value = response.totalCount
            } ?: run {
                viewModel.noResults.value = true
            }
        }
    }
}
