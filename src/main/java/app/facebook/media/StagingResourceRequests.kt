package app.facebook.media

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.HttpMethod
import java.io.File
import java.io.FileNotFoundException

internal object StagingResourceRequests {

  const val NONE = 0

  /**
   * Creates and returns a new request that contains a "file" request parameter containing the
   * image specified via a file or content Uri.
   *
   * @param imageUri the Uri of the image to upload.
   * @param callback a callback that will be called when the request is completed to handle
   * success or error conditions.
   * @return a request that contains the image to upload.
   * @throws FileNotFoundException If the image Uri cannot be found
   */
  @JvmStatic
  @Throws(FileNotFoundException::class)
  fun createStagingRequest(
    accessToken: AccessToken?,
    imageUri: Uri,
    callback: GraphRequest.Callback?
  ): GraphRequest {
    val path = imageUri.path
    // A file Uri without a path falls through to the checks below.
    if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
      val file = File(path)
      // Throws FileNotFoundException when the file cannot be opened for reading.
      val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
      val resourceWithMimeType = ParcelableResourceWithMimeType<ParcelFileDescriptor>(pfd, "image/png")
      // Only the single "file" parameter is stored.
      val parameters = Bundle(1)
      parameters.putParcelable("file", resourceWithMimeType)
      return GraphRequest(
        accessToken, "me/staging_resources", parameters,
        HttpMethod.POST, callback
      )
    }
    if (ContentResolver.SCHEME_CONTENT.equals(imageUri.scheme, ignoreCase = true)) {
      // A content Uri is passed along as it is, without being opened here.
      val resourceWithMimeType = ParcelableResourceWithMimeType<Uri>(imageUri, "image/png")
      val parameters = Bundle(1)
      parameters.putParcelable("file", resourceWithMimeType)
      return GraphRequest(
        accessToken, "me/staging_resources", parameters,
        HttpMethod.POST, callback
      )
    }
    // Any scheme other than file or content is rejected.
    throw FacebookException("The image Uri must be either a file:// or content:// Uri")
  }
}
