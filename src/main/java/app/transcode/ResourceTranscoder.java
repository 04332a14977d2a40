package app.transcode;

import a9.n_2;

import app.imagecache.i0_2;

/**
 * An interface for transcoding one resource into another.
 */
public interface ResourceTranscoder {

	/**
	 * Transcode the given resource and return a new resource containing the
	 * transcoded data.
	 */
	i0_2 transcode(i0_2 toTranscode, n_2 options);
}
