/* Stand-in for the EW installation's library configuration header (Normal), named by --dlib_config. */
#ifndef DLIB_CONFIG_H
#define DLIB_CONFIG_H
#define _DLIB_CONFIG_NORMAL 1
#define _DLIB_FILE_DESCRIPTOR 0
#endif
