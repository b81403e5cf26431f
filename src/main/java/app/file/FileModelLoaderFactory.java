/*
 * Loads a File model as itself: handles accepts every file, and buildLoadData wraps the file in a
 * FileDataFetcher, ignoring the requested width, height and options.
 */
package app.file;

import androidx.annotation.NonNull;

import java.io.File;

import app.load.LoadOptions;
import app.load.ModelLoader;

import app.engine.DataFetcher;

public class FileModelLoaderFactory implements ModelLoader<File, File> {
  @Override
  public DataFetcher<File> buildLoadData(
    @NonNull File model,
    int width,
    int height,
    @NonNull LoadOptions options)
  {
    return new FileDataFetcher(model);
  }

  @Override
  public boolean handles(@NonNull File model, @NonNull LoadOptions options) {
    return true;
  }
}
